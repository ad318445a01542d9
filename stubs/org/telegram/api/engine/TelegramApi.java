package org.telegram.api.engine;

import android.graphics.Bitmap;

import org.telegram.api.TLAbsUser;
import org.telegram.api.TLConfig;
import org.telegram.api.TLDcOption;
import org.telegram.api.TLFileLocation;
import org.telegram.api.TLInputFileLocation;
import org.telegram.api.TLUserContact;
import org.telegram.api.TLUserProfilePhoto;
import org.telegram.api.TLUserSelf;
import org.telegram.api.auth.TLAuthorization;
import org.telegram.api.auth.TLSentCode;
import org.telegram.api.contacts.TLContacts;
import org.telegram.api.engine.storage.AbsApiState;
import org.telegram.api.messages.TLAbsSentMessage;
import org.telegram.api.requests.TLRequestAuthSendCode;
import org.telegram.api.requests.TLRequestAuthSignIn;
import org.telegram.api.requests.TLRequestContactsGetContacts;
import org.telegram.api.requests.TLRequestHelpGetConfig;
import org.telegram.api.requests.TLRequestMessagesSendMessage;
import org.telegram.api.requests.TLRequestUploadGetFile;
import org.telegram.api.upload.TLFile;
import org.telegram.mtproto.state.ConnectionInfo;
import org.telegram.tl.TLBytes;
import org.telegram.tl.TLMethod;
import org.telegram.tl.TLVector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in of the Telegram API client (no network): a local server in the process answers each
 * request for the one local test account (TEST_PHONE, whose login code is always TEST_CODE): the
 * configuration names the data center the app's state points at, a login code is "sent" to any
 * well-formed phone, signing in checks the code hash and code, and the account has a profile
 * photo, the contacts added with addContact (none at first), and takes the messages it sends. Errors come as the RpcException tags
 * Telegram uses.
 */
public class TelegramApi {
	public static final String TEST_PHONE = "15550100001";
	public static final String TEST_CODE = "12345";
	private static final int TEST_USER_ID = 100001;
	private static final TLFileLocation TEST_PHOTO = new TLFileLocation(700001L, 1, 0x5ec2e7L);

	/** The server side: the last code hash sent to each phone, and the signed-in auth keys. */
	private static final Map<String, String> codeHashes = new HashMap<String, String>();
	private static final Set<String> signedInKeys = new HashSet<String>();
	private static final SecureRandom random = new SecureRandom();
	/** The test account's contact list. */
	private static final TLVector<TLAbsUser> contacts = new TLVector<TLAbsUser>();

	private final AbsApiState state;
	private final ApiCallback callback;

	public TelegramApi(AbsApiState state, AppInfo appInfo, ApiCallback callback) {
		this.state = state;
		this.callback = callback;
	}

	/** Adds a Telegram user to the test account's contacts. */
	public static void addContact(int id, String firstName, String lastName) {
		synchronized (codeHashes) {
			contacts.add(new TLUserContact(id, firstName, lastName));
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T doRpcCallNonAuth(TLMethod<T> method) throws IOException {
		int dc = state.getPrimaryDc();
		ConnectionInfo[] connections = state.getAvailableConnections(dc);
		if (connections.length == 0) {
			throw new IOException("No address known for data center " + dc);
		}
		if (state.getAuthKey(dc) == null) {
			byte[] authKey = new byte[256];
			random.nextBytes(authKey);
			state.putAuthKey(dc, authKey);
		}
		synchronized (codeHashes) {
			return (T) answer(method, dc, connections);
		}
	}

	private Object answer(TLMethod<?> method, int dc, ConnectionInfo[] connections) throws RpcException {
		if (method instanceof TLRequestHelpGetConfig) {
			TLVector<TLDcOption> options = new TLVector<TLDcOption>();
			for (ConnectionInfo connection : connections) {
				options.add(new TLDcOption(dc, connection.getAddress(), connection.getPort()));
			}
			return new TLConfig(options);
		}
		if (method instanceof TLRequestAuthSendCode) {
			String phone = phoneNumber(((TLRequestAuthSendCode) method).getPhoneNumber());
			String hash = new BigInteger(64, random).toString(16);
			codeHashes.put(phone, hash);
			return new TLSentCode(hash);
		}
		if (method instanceof TLRequestAuthSignIn) {
			TLRequestAuthSignIn signIn = (TLRequestAuthSignIn) method;
			String phone = phoneNumber(signIn.getPhoneNumber());
			if (signIn.getPhoneCodeHash() == null || !signIn.getPhoneCodeHash().equals(codeHashes.get(phone))) {
				throw new RpcException(400, "PHONE_CODE_EXPIRED");
			}
			if (!TEST_CODE.equals(signIn.getPhoneCode())) {
				throw new RpcException(400, "PHONE_CODE_INVALID");
			}
			if (!TEST_PHONE.equals(phone)) {
				throw new RpcException(400, "PHONE_NUMBER_UNOCCUPIED");
			}
			codeHashes.remove(phone);
			signedInKeys.add(Arrays.toString(state.getAuthKey(dc)));
			return new TLAuthorization(new TLUserSelf(TEST_USER_ID, "Local", "Tester", new TLUserProfilePhoto(TEST_PHOTO)));
		}
		if (!state.isAuthenticated(dc) && !signedInKeys.contains(Arrays.toString(state.getAuthKey(dc)))) {
			callback.onAuthCancelled(this);
			throw new RpcException(401, "AUTH_KEY_UNREGISTERED");
		}
		if (method instanceof TLRequestContactsGetContacts) {
			TLVector<TLAbsUser> list = new TLVector<TLAbsUser>();
			list.addAll(contacts);
			return new TLContacts(list);
		}
		if (method instanceof TLRequestUploadGetFile) {
			return file((TLRequestUploadGetFile) method);
		}
		if (method instanceof TLRequestMessagesSendMessage) {
			TLRequestMessagesSendMessage send = (TLRequestMessagesSendMessage) method;
			if (send.getPeer() == null || send.getPeer().getUserId() <= 0) {
				throw new RpcException(400, "PEER_ID_INVALID");
			}
			if (send.getMessage() == null || send.getMessage().trim().length() == 0) {
				throw new RpcException(400, "MESSAGE_EMPTY");
			}
			return new TLAbsSentMessage();
		}
		throw new RpcException(400, "METHOD_INVALID");
	}

	/** The part asked for of the test account's photo, the only file the server keeps. */
	private static TLFile file(TLRequestUploadGetFile request) throws RpcException {
		TLInputFileLocation location = request.getLocation();
		if (location == null || location.getVolumeId() != TEST_PHOTO.getVolumeId()
				|| location.getLocalId() != TEST_PHOTO.getLocalId() || location.getSecret() != TEST_PHOTO.getSecret()) {
			throw new RpcException(400, "LOCATION_INVALID");
		}
		Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF2A9FD6);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		byte[] all = png.toByteArray();
		int from = Math.min(Math.max(request.getOffset(), 0), all.length);
		int to = Math.min(from + Math.max(request.getLimit(), 0), all.length);
		return new TLFile(new TLBytes(Arrays.copyOfRange(all, from, to)));
	}

	private static String phoneNumber(String phone) throws RpcException {
		String digits = phone != null ? phone.replaceAll("[+() -]", "") : "";
		if (digits.length() < 5 || !digits.matches("[0-9]+")) {
			throw new RpcException(400, "PHONE_NUMBER_INVALID");
		}
		return digits;
	}
}
