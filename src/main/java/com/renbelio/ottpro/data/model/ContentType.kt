/*
 * Lists the three kinds a catalog item can be: live, VOD or series.
 */
package com.renbelio.ottpro.data.model

enum class ContentType { LIVE, VOD, SERIES }
