package com.telnetro.readingsystem.base

/**
 * The metadata of a publication; EpubPublicationMetadata and PdfPublicationMetadata are its kinds.
 */
interface PublicationMetadata
