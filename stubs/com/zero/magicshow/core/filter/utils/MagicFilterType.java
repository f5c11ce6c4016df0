package com.zero.magicshow.core.filter.utils;

/**
 * Stand-in for the magicshow filter library, which no registry serves (see README): the filters
 * and adjustments that this app names.
 */
public enum MagicFilterType {
    NONE, TENDER, NOSTALGIA, SKINWHITEN, BLACKWHITE, WARM,
    BRIGHTNESS, CONTRAST, EXPOSURE, HUE, SATURATION, SHARPEN, IMAGE_ADJUST
}
