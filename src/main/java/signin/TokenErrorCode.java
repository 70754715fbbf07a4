/*
 * Supplies the fixed internal code 1104, which SignInManager.requestToken embeds in its failure
 * message when no token is obtained; one shared instance serves all calls.
 */
package signin;

import rl.a_2;

import sl.q_2;

final class TokenErrorCode extends q_2<Integer> implements a_2<Integer> {

  public static final TokenErrorCode INSTANCE = new TokenErrorCode();

  /**
   * Creates the shared instance used when the token request of {@link SignInManager} fails.
   */
  TokenErrorCode() {
    super(0);
  }

  @Override
  public final Integer D() {
    return 1104;
  }
}
