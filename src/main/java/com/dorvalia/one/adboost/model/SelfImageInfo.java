/*
 * Plain fields, serializable so that an ad can travel in an intent together with its art.
 */
package com.dorvalia.one.adboost.model;

import java.io.Serializable;

/**
 * One piece of an ad's art: imgtype "p" portrait, "l" landscape or "s" square, and its path on
 * the ad server's image base.
 */
public class SelfImageInfo implements Serializable {
    public String imgtype;
    public String imgurl;
}
