package com.selravik.kompis.base.config.model;

import java.util.HashMap;

/**
 * Links of a language's information pages by their name, e.g. "PrivacyPolicy" or "Impressum".
 */
public class Urls extends HashMap<String, String> {
}
