package com.selravik.kompis.base.data.source.local

/**
 * Local side of the repository; no call reads from it yet.
 */
interface LocalDataSource
