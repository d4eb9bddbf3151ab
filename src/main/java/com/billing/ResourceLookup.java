/*
 * Resolves coded resource keys and types to resource IDs through Resources.getIdentifier, mapping
 * each code to a name through the ResourceNames tables.
 */
package com.billing;

import com.game.App;

public final class ResourceLookup {
    // The digits after the first character of key and type index the name tables in ResourceNames.
    public static int resolveResId(String key, String type) {
        int resId;
        try {
            String typeIdx = type.substring(1);
            String keyIdx = key.substring(1);
            // Key "d289" with type "t1" becomes entryKeys[289] looked up as a resourceTypes[1]
            // name, and getIdentifier gives 0 if no such resource exists.
            String typeName = ResourceNames.resourceTypes[Integer.parseInt(typeIdx)];
            String keyName = ResourceNames.entryKeys[Integer.parseInt(keyIdx)];
            resId = App.instance.getResources().getIdentifier(keyName, typeName, App.instance.getPackageName());
        } catch (NumberFormatException e) {
            // Only a non-numeric code is caught and gives -1, while an index past a table's end
            // throws ArrayIndexOutOfBoundsException to the caller.
            e.printStackTrace();
            resId = -1;
        }
        return resId;
    }

    /**
     * Uses the same mapping but looks the name up in the given package.
     */
    public static int resolveResIdInPackage(String key, String type, String pkg) {
        int resId;
        try {
            String typeIdx = type.substring(1);
            String keyIdx = key.substring(1);
            String typeName = ResourceNames.resourceTypes[Integer.parseInt(typeIdx)];
            String keyName = ResourceNames.entryKeys[Integer.parseInt(keyIdx)];
            resId = App.instance.getResources().getIdentifier(keyName, typeName, pkg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            resId = -1;
        }
        return resId;
    }

    public static int resolveResIdSimple(String type, String name) {
        // This method takes the type first and the name second, while getIdentifier takes the name
        // first.
        return App.instance.getResources().getIdentifier(name, type, App.instance.getPackageName());
    }
}
