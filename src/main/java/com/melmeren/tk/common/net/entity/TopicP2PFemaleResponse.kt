package com.melmeren.tk.common.net.entity

/**
 * Reply of /commonWords. No caller reads a field of it yet.
 */
class TopicP2PFemaleResponse
