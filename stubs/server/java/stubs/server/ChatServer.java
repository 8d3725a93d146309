/*
 * The chat server of the server stand-in (stubs/server), standing in for the app's XMPP server
 * (Const.XMPP_HOST, Const.XMPP_PORT, domain Const.XMPP_SERVER), handing on to Apache Vysper: on
 * 127.0.0.1 only, one account per customer (login name or phone) and per shop (id) of the store, each
 * with its own name as password (as XmppUtil.UserLogin signs in). Loopback only and no TLS: a
 * session counts as secured from its start, so SASL PLAIN comes first.
 */
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;

public class ChatServer {

	/** 聊天域, 即 app 的 Const.XMPP_SERVER */
	public static final String DOMAIN = "chatserver.example";

	private final XMPPServer xmpp = new XMPPServer(DOMAIN);
	private final Loopback endpoint = new Loopback();

	/** port 为 0 时取一个空闲端口; 账号随 store 变 */
	public ChatServer(Store store, int port) {
		OpenStorageProviderRegistry storage = new OpenStorageProviderRegistry();
		storage.add(new Accounts(store));
		storage.add(new MemoryRosterManager());
		xmpp.setStorageProviderRegistry(storage);
		// Vysper wants a key store at start; an empty one, as TLS is never started
		xmpp.setTLSCertificateInfo((InputStream) null, "");
		endpoint.port = port;
		xmpp.addEndpoint(endpoint);
	}

	public ChatServer start() throws Exception {
		xmpp.start();
		return this;
	}

	public void stop() {
		xmpp.stop();
	}

	public int port() {
		return endpoint.acceptor.getLocalAddress().getPort();
	}

	/** 客户与商家的账号: 存在即可登录, 密码即账号 */
	private static class Accounts implements UserAuthorization, AccountManagement {
		private final Store store;

		Accounts(Store store) {
			this.store = store;
		}

		public boolean verifyAccountExists(Entity jid) {
			String name = jid.getNode();
			return DOMAIN.equals(jid.getDomain())
					&& (Account.customer(store, name) != null || store.find("shops", "id", name) != null);
		}

		public boolean verifyCredentials(Entity jid, String password, Object credentials) {
			return verifyAccountExists(jid) && jid.getNode().equals(password);
		}

		public boolean verifyCredentials(String username, String password, Object credentials) {
			return verifyCredentials(EntityImpl.parseUnchecked(username), password, credentials);
		}

		public void addUser(Entity username, String password) throws AccountCreationException {
			throw new AccountCreationException("accounts are the store's customers and shops");
		}

		public void changePassword(Entity username, String password) throws AccountCreationException {
			throw new AccountCreationException("the password is the account name");
		}
	}

	/** TCP on 127.0.0.1; each connection starts as if TLS were done */
	private static class Loopback implements Endpoint {
		private ServerRuntimeContext context;
		private NioSocketAcceptor acceptor;
		private int port;

		public void setServerRuntimeContext(ServerRuntimeContext context) {
			this.context = context;
		}

		public void start() throws IOException {
			acceptor = new NioSocketAcceptor();
			acceptor.getFilterChain().addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
			XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter() {
				@Override
				public void sessionCreated(IoSession session) throws Exception {
					super.sessionCreated(session);
					((SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER))
							.setState(SessionState.ENCRYPTED);
				}
			};
			handler.setServerRuntimeContext(context);
			acceptor.setHandler(handler);
			acceptor.setReuseAddress(true);
			acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		}

		public void stop() {
			acceptor.unbind();
			acceptor.dispose();
		}
	}
}
