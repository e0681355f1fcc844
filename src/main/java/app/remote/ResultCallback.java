package app.remote;

/**
 * Receiver of the card list that an HCE wallet service answers with; it travels with each card.
 */
public interface ResultCallback {
}
