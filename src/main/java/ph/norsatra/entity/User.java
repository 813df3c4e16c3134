package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Logged-in account as sent in the login/register reply ("account").
 */
public class User implements Serializable
{
}
