/*
 * Declares two no-argument, no-result operations, save and getValues, for implementers to define.
 */
package com.beldara.roleplay.core;

public interface ISaveableFragment {
    void            save();
    void            getValues();
}
