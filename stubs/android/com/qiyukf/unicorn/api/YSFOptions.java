// Stand-in for Qiyu customer service's YSFOptions (com.qiyukf.unicorn.api), a plain stand-in that
// lets the code run: the options Unicorn.init takes (none are used here).
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
