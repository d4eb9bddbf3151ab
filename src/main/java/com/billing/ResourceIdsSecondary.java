/*
 * Further getters that resolve key and type codes to IDs in the app's own package through
 * ResourceLookup.resolveResIdInPackage, so App.instance must be set before the first call.
 */
package com.billing;

import com.game.App;

public final class ResourceIdsSecondary {
    /**
     * Type t3 is the type ImageGridAdapter passes to LayoutInflater.inflate.
     */
    public static int getResIdA() {
        return ResourceLookup.resolveResIdInPackage("d390", "t3", App.instance.getPackageName());
    }

    public static int getResIdB() {
        return ResourceLookup.resolveResIdInPackage("d464", "t0", App.instance.getPackageName());
    }

    /**
     * getResIdC and getResIdD use adjacent t0 keys 444 and 445, while getResIdE and getResIdF use
     * t1 keys 227 and 229.
     */
    public static int getResIdC() {
        return ResourceLookup.resolveResIdInPackage("d444", "t0", App.instance.getPackageName());
    }

    public static int getResIdD() {
        return ResourceLookup.resolveResIdInPackage("d445", "t0", App.instance.getPackageName());
    }

    public static int getResIdE() {
        return ResourceLookup.resolveResIdInPackage("d227", "t1", App.instance.getPackageName());
    }

    public static int getResIdF() {
        return ResourceLookup.resolveResIdInPackage("d229", "t1", App.instance.getPackageName());
    }

    /**
     * Duplicates ResourceIdsPrimary.getDialogThemeId; both return the same ID.
     */
    public static int getResIdG() {
        return ResourceLookup.resolveResIdInPackage("d428", "t6", App.instance.getPackageName());
    }
}
