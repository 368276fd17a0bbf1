/*
 * Where an ad view goes: above the content, below it, or nowhere.
 */
package com.quanotra.basemodule.activities;

public enum AdPlacement{
    ON_TOP,ON_BOTTOM,NONE
}
