/*
 * Empty interface that declares no members at all.
 */
package api

interface ApiService
