/*
 * Gson wrapper for the list of track options read from "trackOptions".
 */
package com.selravik.kompis.base.trackoption

import com.google.gson.annotations.SerializedName

data class TrackOptionModel(@SerializedName("trackOptions") val trackOptions: List<TrackData>)
