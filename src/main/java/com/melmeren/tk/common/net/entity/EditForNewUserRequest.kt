package com.melmeren.tk.common.net.entity

/**
 * Body of /user/editForNewUser. No caller builds one yet.
 */
class EditForNewUserRequest
