/*
 * Contract whose single method, provide, supplies a Source.
 */
package app.support22

import contracts.Contract

import sources.Source

interface SourceProvider : Contract {
	fun provide(): Source
}
