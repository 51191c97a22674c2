// Stand-in for the host's A/B framework (Kinds): an experiment; its variants are its subclasses.
package com.duowan.mobile.main.kinds;

public interface Kind {
}
