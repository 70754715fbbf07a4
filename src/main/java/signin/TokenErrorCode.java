/*
 * Supplies the fixed internal code 1104, which SignInManager.requestToken embeds in its failure
 * message when no token is obtained; one shared instance serves all calls.
 */
package signin;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TokenErrorCode extends Lambda<Integer> implements Function0<Integer> {

  public static final TokenErrorCode INSTANCE = new TokenErrorCode();

  /**
   * Creates the shared instance used when the token request of {@link SignInManager} fails.
   */
  TokenErrorCode() {
    super(0);
  }

  @Override
  public final Integer invoke() {
    return 1104;
  }
}
