/*
 * Wraps a list of InformationData entries as one model object.
 */
package com.selravik.kompis.base.information

data class InformationModel(
    val information: List<InformationData>
)
