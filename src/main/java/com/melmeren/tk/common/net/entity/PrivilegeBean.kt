package com.melmeren.tk.common.net.entity

/**
 * One privilege of a VIP plan, shown in the plan's banner. No caller reads a field of it yet.
 */
class PrivilegeBean
