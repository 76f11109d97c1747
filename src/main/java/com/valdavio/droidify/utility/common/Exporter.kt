/*
 * Declares an interface with no members, so implementers need provide nothing.
 */
package com.valdavio.droidify.utility.common

interface Exporter
