/*
 * Base for components hosted by a GameContext. It holds the host reference and an active flag that
 * starts true. The race and event hooks do nothing until overridden.
 */
package com.billing;

public abstract class BaseHostedComponent implements Attachable {

  private GameContext host;

  private boolean active;


  public BaseHostedComponent(GameContext gameContext) {
    host = gameContext;

    active = true;

  }

  public void onStart() {}

  public void onRacePause() {}

  public void onRaceResume() {}

  public void onEvent(int what, Object[] args) {}

  @Override
  public final void setHost(GameContext gameContext) {
    host = gameContext;
  }

  /** @return 返回Attachable中引用的GameContext对象. */
  public final GameContext getHost() {
    return host;
  }

  /**
   * Clears the host, so getHost returns null until setHost is called again.
   */
  public void detach() {
    host = null;
  }

  public final void activate() {
    active = true;
  }

  public final void deactivate() {
    active = false;
  }

  public final boolean isActive() {
    return active;
  }
}
