// Stand-in for the input type of an SDK SuccessContinuation (shrunk class, no members used) under the name results.ContinuationResult.
package results;

public final class ContinuationResult {
}
