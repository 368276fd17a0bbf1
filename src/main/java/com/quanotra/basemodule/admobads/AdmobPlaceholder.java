package com.quanotra.basemodule.admobads;

/**
 * Has no members, so it holds no state and no behaviour.
 */
public class AdmobPlaceholder {
}
