package com.selravik.kompis.base.model.analytics;

/**
 * The ecommerce part of an analytics event's parameters; nothing reads its content.
 */
public class Ecommerce {
}
