// Stand-in for the host's server protocol message.
package com.yymobile.core.ent.protos;

public interface IEntProtocol {
}
