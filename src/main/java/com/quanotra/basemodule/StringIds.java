/*
 * Named static aliases for the module's R.string ids, grouped by the prompt that uses them. The
 * groups are rate, share, update and permission rationale, after the app name.
 */
package com.quanotra.basemodule;

/**
 * Ids of the base module's string resources.
 */
public final class StringIds {
    public static final int appName = R.string.app_name;
    /**
     * The rate prompt's texts: a title prefix, a message in a prefix and suffix part, and the two
     * button labels.
     */
    public static final int rateTitlePrefix = R.string.rate_title_prefix;
    public static final int rateMessagePrefix = R.string.rate_message_prefix;
    public static final int rateMessageSuffix = R.string.rate_message_suffix;
    public static final int rateButtonPositive = R.string.rate_button_positive;
    public static final int rateButtonNegative = R.string.rate_button_negative;
    public static final int shareTitle = R.string.share_title;
    /**
     * The share texts, including a prefix for the link.
     */
    public static final int shareAppPrefix = R.string.share_app_prefix;
    public static final int shareDescription = R.string.share_description;
    public static final int shareLinkPrefix = R.string.share_link_prefix;
    /**
     * The update prompt's texts, split the same way as the rate prompt's.
     */
    public static final int updateTitle = R.string.update_title;
    public static final int updateMessagePrefix = R.string.update_message_prefix;
    public static final int updateMessageSuffix = R.string.update_message_suffix;
    public static final int updateButtonPositive = R.string.update_button_positive;
    public static final int updateButtonNegative = R.string.update_button_negative;
    /**
     * Texts for a permission rationale and a button to open settings.
     */
    public static final int rationaleTitle = R.string.rationale_title;
    public static final int rationaleHeadline = R.string.rationale_headline;
    public static final int rationaleDetails = R.string.rationale_details;
    public static final int locationRationale = R.string.location_rationale;
    public static final int openSettings = R.string.open_settings;
}
