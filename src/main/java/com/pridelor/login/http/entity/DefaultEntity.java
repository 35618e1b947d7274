package com.pridelor.login.http.entity;

/**
 * An answer that carries no data beyond its success.
 */
public class DefaultEntity {
}
