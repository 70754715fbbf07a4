/*
 * Immutable ReviewInfo holding the pending intent that starts the review flow and a flag saying
 * the flow should be skipped; equals, hashCode and toString all use both values.
 */
package review;

import android.app.PendingIntent;

final class ReviewInfoImpl extends ReviewInfo {
	private final PendingIntent pendingIntent;
	private final boolean noOp;

	ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
		// A null intent is rejected here, so getPendingIntent never returns null and equals and
		// hashCode can dereference it freely.
		if (pendingIntent == null) {
			throw new NullPointerException("Null pendingIntent");
		} else {
			this.pendingIntent = pendingIntent;
			this.noOp = noOp;
		}
	}

	@Override
	final PendingIntent getPendingIntent() {
		return this.pendingIntent;
	}

	@Override
	final boolean isNoOp() {
		return this.noOp;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		} else {
			if (o instanceof ReviewInfo) {
				ReviewInfo reviewInfo = (ReviewInfo) o;
				// Accepts any ReviewInfo through its accessors, not only another ReviewInfoImpl.
				if (this.pendingIntent.equals(reviewInfo.getPendingIntent())
						&& this.noOp == reviewInfo.isNoOp()) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public final int hashCode() {
		int intentHash = this.pendingIntent.hashCode();
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		int noOpHash = this.noOp ? 1231 : 1237;
		return (intentHash ^ 1000003) * 1000003 ^ noOpHash;
	}

	@Override
	public final String toString() {
		String intentText = String.valueOf(this.pendingIntent);
		boolean noOp = this.noOp;
		return "ReviewInfo{pendingIntent=" + intentText + ", isNoOp=" + noOp + "}";
	}
}
