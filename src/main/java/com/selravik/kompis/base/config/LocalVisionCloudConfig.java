package com.selravik.kompis.base.config;

import java.io.Serializable;

/**
 * Visual search settings of the selected country, kept with the app configuration.
 */
public class LocalVisionCloudConfig implements Serializable {
}
