/*
 * Keeps a single shared map of version entries.
 */
package review;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.android.play.core.review.internal.Logger;

public final class PlayCoreVersions {
	private static final Map versions;

	static {
    Set<String> languages = new HashSet<>();
    languages.addAll(Arrays.asList("native", "unity"));
    Map versionMap = new HashMap();
    versions = versionMap;
    new Logger("PlayCoreVersion");
  }

	public static synchronized Map getVersions() {
		// Every call puts "java" -> 20002 again and returns the same map instance, so all callers
		// share one map.
		versions.put("java", 20002);
		return versions;
	}
}
