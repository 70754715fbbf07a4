/*
 * Supplies the fixed internal code 1103, which SignInManager.parseSignInIntent embeds in its
 * localized message when the credential cannot be read; one shared instance serves all calls.
 */
package signin;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CredentialErrorCode extends Lambda<Integer> implements Function0<Integer> {

  public static final CredentialErrorCode INSTANCE = new CredentialErrorCode();

  /**
   * Creates the shared instance used by {@link SignInManager#parseSignInIntent}.
   */
  CredentialErrorCode() {
    super(0);
  }

  @Override
  public final Integer invoke() {
    return 1103;
  }
}
