package com.elderex.days.share;

/** What a share card asks of its host screen; shareActivity hands one to each card. */
public interface ShareActivityCallback extends ShareCardFragment.CardListener {
}
