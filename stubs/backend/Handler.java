// Stand-in for the app's REST backend (not available here): one endpoint's handler.
package backend;

/** Answers one route. Throw {@link ApiException} for an error answer. */
public interface Handler {
    Reply handle(Request request);
}
