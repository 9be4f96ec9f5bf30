#!/usr/bin/env bash
# Startet den Stand-in-Server mit dem gebauten Plugin, davor den Stand-in für SpigotMCs Update-API.
# Argumente: die Rechte des Spielers. SPIGOT_VERSION: neueste Version der Ressource 54437 (1.8.2, leer: leere Antwort).
root=$(dirname "$0")/..
cp="$root/target/socials-1.8.2.jar:$root/stubs/target/*:$root/stubs/target/lib/*"
port=${SPIGOT_API_PORT:-8954}
java -Dport="$port" -cp "$cp" stubs.SpigotUpdateApi "54437=${SPIGOT_VERSION-1.8.2}" &
api=$!
trap 'kill $api' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do
	kill -0 $api 2>/dev/null || exit 1
	sleep 0.2
done
java -Dsocials.spigotapi="http://127.0.0.1:$port" -cp "$cp" stubs.StandInServer "$@"
