package com.melmeren.tk.common.net.entity

/**
 * Reply of /commonWords: the user's own common words.
 */
class TopicP2PFemaleResponse(val list: List<TopicP2PFemaleBean>? = null)
