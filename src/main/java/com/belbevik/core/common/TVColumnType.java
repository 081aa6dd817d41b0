/*
 * The two column kinds, passed to pages as a serializable intent extra.
 */
package com.belbevik.core.common;

/**
 * 电视、广播栏目类型
 */
public enum TVColumnType {
    TV, RADIO
}
