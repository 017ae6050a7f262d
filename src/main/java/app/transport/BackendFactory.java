/*
 * Builds a Backend from the context, clocks and name held in a CreationContext.
 */
package app.transport;

public interface BackendFactory {

  Backend create(CreationContext creationContext);
}
