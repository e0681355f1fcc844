package evaporate;

import textanim.EvaporateBase;

/** State of the evaporate effect: old characters rise and fade, new ones drop in. */
public class EvaporateState extends EvaporateBase {
}
