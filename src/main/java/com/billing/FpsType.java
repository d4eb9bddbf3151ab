package com.billing;

/**
 * 第一人称观察类型，一般而言，jpct是 <code>OBJECT_DIRECTION</code>，obj的当前朝向作为观察方向
 * <p> 
 *  但是，在某些特殊情况下，你也可以指定 <code>SPEC_POS_AND_DIR</code>，即：
 *  <ul> 
 *      <li>sets the camera to a position and look direction that is calculated relative to
 *          a third party object<br> that is somewhere in the game world right now.<br>
 *          So this does not work with a fixed direction or a somewhere else located object.
 *      </li>
 *  </ul>
 * </p>
 * 
 * @see ViewModeFps
 */
enum FpsType {
    OBJECT_DIRECTION, SPEC_POS_AND_DIR;
}
