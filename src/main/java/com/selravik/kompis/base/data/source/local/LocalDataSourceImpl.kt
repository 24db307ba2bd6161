/*
 * Implements LocalDataSource, which declares no members, so nothing is overridden.
 */
package com.selravik.kompis.base.data.source.local

class LocalDataSourceImpl : LocalDataSource
