/*
 * Empty GameConfig subclass that PlayerState creates as its animationName value.
 */
package player.state;

import game.level.GameConfig;

public final class PlayerStateStub extends GameConfig {

  public PlayerStateStub() {
    super();
  }
}
