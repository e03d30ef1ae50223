/*
 * Categories an option can belong to, for grouping and filtering.
 */
package com.bralevo.live.config;

public enum Tag {
	SERVER, VIDEO, ACCOUNT
}
