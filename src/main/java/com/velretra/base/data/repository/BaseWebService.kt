/*
 * Common supertype for the service interfaces that BaseRepository.execute calls by method name.
 */
package com.velretra.base.data.repository

interface BaseWebService {

}
