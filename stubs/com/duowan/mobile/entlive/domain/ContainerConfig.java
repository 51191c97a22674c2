// Stand-in for the host's live-room template: the config of a container, which names the components it holds.
package com.duowan.mobile.entlive.domain;

public class ContainerConfig {
}
