// Stand-in for the maker's account SDK's service parameters (the account SDK is not rebuilt).
package com.sybebex.app.signin.sasdk.server;

public final class SvcParamVO {
}
