-- Config of the local XMPP server (Debian's prosody) that stands in for the shop's chat server on
-- loopback: domain "localhost", accounts registered in band, plain auth without encryption.
-- Start: PROSODY_DATA=<scratch folder> prosody --config stubs/xmpp/prosody.cfg.lua
local data = os.getenv("PROSODY_DATA") or "/tmp/prosody-chat"
daemonize = false
run_as_root = true
pidfile = data .. "/prosody.pid"
data_path = data
certificates = data
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
allow_registration = true
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
log = { warn = "*console" }
modules_enabled = { "roster", "saslauth", "disco", "register", "presence", "ping" }
VirtualHost "localhost"
