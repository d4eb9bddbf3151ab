package com.billing;

/**
 * 引擎的状态：
 * <ul>
 * <li>creating：正在创建引擎</li>
 * <li>destroyed：销毁了引擎</li>
 * </ul>
 *
 */
public enum EngineState {

    /**
     * Lifecycle states of the engine, from creation to destruction.
     */
    CREATING, RUNNING, PAUSE, STOPING, DESTROYED;
}
