/*
 * Contract for creating, checking, fetching and deleting one stored key; the nested variant also
 * reports whether the key sits in secure hardware.
 */
package keystore;

import errors.KeyOperationException;

import java.security.Key;

public interface KeyHandle {

	void deleteKey() throws KeyOperationException;

	void createKey() throws KeyOperationException ;

	Key getKey() throws KeyOperationException;

	boolean exists() throws KeyOperationException ;

	interface SecureKeyHandle extends KeyHandle{
		boolean isSecureHardware() throws KeyOperationException;
	}


}
