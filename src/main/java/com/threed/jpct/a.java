/*
 * Package-private interface with one method taking a float array and an l.
 */
package com.threed.jpct;

interface a
{
    void a(float pa[], l obj);
}
